// Stand-in for DataFixerUpper: a value, or an error message with an optional partial value
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
  private final R value;
  private final Supplier<String> message;
  private final Lifecycle lifecycle;
  private DataResult(R value, Supplier<String> message, Lifecycle lifecycle) {
    this.value = value;
    this.message = message;
    this.lifecycle = lifecycle;
  }
  public static <R> DataResult<R> success(R result) { return success(result, Lifecycle.stable()); }
  public static <R> DataResult<R> success(R result, Lifecycle lifecycle) { return new DataResult<>(result, null, lifecycle); }
  public static <R> DataResult<R> error(Supplier<String> message) { return error(message, null); }
  /**
   * This stub gives every error a stable lifecycle, while DataFixerUpper gives an error the
   * experimental lifecycle unless one is passed.
   */
  public static <R> DataResult<R> error(Supplier<String> message, R partial) {
    return new DataResult<>(partial, message, Lifecycle.stable());
  }
  public boolean isSuccess() { return message == null; }
  public boolean isError() { return message != null; }
  public Lifecycle lifecycle() { return lifecycle; }
  public DataResult<R> setLifecycle(Lifecycle lifecycle) { return new DataResult<>(value, message, lifecycle); }
  public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
  public Optional<R> resultOrPartial(Consumer<String> onError) {
    if (isError()) onError.accept(message.get());
    return Optional.ofNullable(value);
  }
  public <R2> DataResult<R2> map(Function<? super R, ? extends R2> f) {
    return new DataResult<>(value == null ? null : f.apply(value), message, lifecycle);
  }
  public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> f) {
    if (value == null) return new DataResult<>(null, message, lifecycle);
    DataResult<R2> next = f.apply(value);
    Supplier<String> m = message == null ? next.message
        : next.message == null ? message : () -> message.get() + "; " + next.message.get();
    return new DataResult<>(next.value, m, lifecycle.add(next.lifecycle));
  }
  public R getOrThrow() {
    if (isError()) throw new IllegalStateException(message.get());
    return value;
  }
}
