// Stand-in for Sols: the ledger: balances, credit keys, listings, owners, purchases.
package net.wanderlust.sols;

import java.util.*;

public class Ledger {
  private final Map<String, Long> balances = new HashMap<>();
  private final Set<String> keys = new HashSet<>();
  private final List<Listing> listings = new ArrayList<>();
  private final Map<String, List<String>> owners = new HashMap<>();
  public synchronized long balance(String uuid) { return balances.getOrDefault(uuid, 0L); }
  public synchronized void adjust(String uuid, long delta, String reason) { balances.merge(uuid, delta, Math::addExact); }
  public synchronized boolean credit(String uuid, long amount, String key, String reason) {
    if (!keys.add(key)) return false;
    adjust(uuid, amount, reason);
    return true;
  }
  public List<Listing> listings() { return listings; }
  public List<String> owners(String shop) { return owners.computeIfAbsent(shop, k -> new ArrayList<>()); }
  public synchronized Receipt buy(String buyer, String listing, long ownerRevision, int bundles, boolean serve, long now,
      String pickup, int escrowPercent, long minimumEscrow, String client, String signature) {
    Listing l = listings.stream().filter(x -> x.id().equals(listing)).findFirst().orElseThrow();
    List<String> sellers = owners(l.shop());
    long subtotal = Math.multiplyExact(l.price(), bundles), fee = serve ? Math.max(minimumEscrow, subtotal * escrowPercent / 100) : 0;
    if (bundles <= 0 || sellers.isEmpty() || balance(buyer) < subtotal + fee) throw new IllegalStateException("Purchase refused");
    adjust(buyer, -subtotal - fee, l.label());
    for (String s : sellers) adjust(s, subtotal / sellers.size() + (s == sellers.get(0) ? subtotal % sellers.size() : 0), l.label());
    return new Receipt(subtotal, fee);
  }
  public record Receipt(long subtotal, long fee) {}
  public record Listing(String id, String shop, String item, String label, int bundle, long price) {}
}
