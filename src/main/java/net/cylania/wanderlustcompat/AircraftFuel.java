/*
 * Adds a single-stack fuel canister that holds up to 8000 mB of fluid in a custom item data
 * component, and sets per-fluid burn rates in config. The canister gets an item fluid-handler
 * capability backed by that component, which only accepts three fuel fluids. Right-clicking a
 * block that exposes a fluid handler moves fluid in or out, and the tooltip shows the stored
 * amount. `supported` and `burnTicks` classify a fluid stack by its registry id. `register` must
 * be called with the mod event bus, or the component, the item, the capability and the
 * creative-tab entry are never set up.
 */
package net.cylania.wanderlustcompat;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.fluids.capability.templates.FluidHandlerItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AircraftFuel {
    public static final int CAPACITY = 8000;

    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("wanderlust_compatibility");
    private static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "wanderlust_compatibility");

    /**
     * Persistent so the fuel is saved with the stack, and network-synchronized so clients can read
     * the amount for the tooltip.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SimpleFluidContent>> CONTENT =
            COMPONENTS.register("aircraft_fuel", () -> DataComponentType.<SimpleFluidContent>builder()
                    .persistent(SimpleFluidContent.CODEC)
                    .networkSynchronized(SimpleFluidContent.STREAM_CODEC)
                    .build());

    public static final DeferredItem<Item> CANISTER = ITEMS.register("aircraft_fuel_canister", () -> new Item(new Item.Properties().stacksTo(1)) {
        @Override
        public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
            // Handling the click here runs the transfer before the clicked block's own use logic,
            // so blocks with their own right-click behaviour still exchange fuel.
            return useOn(ctx);
        }

        @Override
        public InteractionResult useOn(UseOnContext ctx) {
            // `FluidUtil` needs a player, and the result is written back into that player's hand.
            if (ctx.getPlayer() == null) return InteractionResult.PASS;
            var handler = ctx.getLevel().getCapability(Capabilities.FluidHandler.BLOCK, ctx.getClickedPos(), ctx.getClickedFace());
            if (handler == null) return InteractionResult.PASS;
            // The client only reports success so the hand swings; the server performs the real
            // transfer.
            if (ctx.getLevel().isClientSide) return InteractionResult.SUCCESS;
            // Sneaking pours the canister into the block; otherwise the canister draws up to 8000
            // mB from the block. The capability's fill filter limits what it can take in.
            var result = ctx.getPlayer().isShiftKeyDown()
                    ? FluidUtil.tryEmptyContainer(ctx.getItemInHand(), handler, CAPACITY, ctx.getPlayer(), true)
                    : FluidUtil.tryFillContainer(ctx.getItemInHand(), handler, CAPACITY, ctx.getPlayer(), true);
            // FAIL covers the case where no fluid could be moved in either direction.
            if (!result.isSuccess()) return InteractionResult.FAIL;
            // The action result holds the updated container stack, which replaces the stack in the
            // hand.
            ctx.getPlayer().setItemInHand(ctx.getHand(), result.getResult());
            return InteractionResult.CONSUME;
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> lines, TooltipFlag flag) {
            // A stack without the component counts as empty.
            var fluid = stack.getOrDefault(CONTENT, SimpleFluidContent.EMPTY);
            if (fluid.isEmpty()) {
                lines.add(Component.translatable("tooltip.wanderlust_compatibility.fuel.empty", CAPACITY));
            } else {
                // `copy()` turns the stored content into a FluidStack so its display name can be
                // used; the arguments are name, current mB and capacity.
                lines.add(Component.translatable("tooltip.wanderlust_compatibility.fuel.amount",
                        fluid.copy().getHoverName(), fluid.getAmount(), CAPACITY));
            }
            lines.add(Component.translatable("tooltip.wanderlust_compatibility.fuel.fill"));
            lines.add(Component.translatable("tooltip.wanderlust_compatibility.fuel.aircraft"));
        }
    });

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.IntValue DIESEL, KEROSENE, GASOLINE;
    static {
        var b = new ModConfigSpec.Builder();
        b.comment("Aircraft fuel ticks per mB. 20 matches the previous IE biodiesel integration. Containers hold 8000 mB.");
        // Each rate must be between 1 and 1000 ticks per mB. At the default of 20, a full 8000 mB
        // canister lasts 160000 ticks.
        DIESEL = b.defineInRange("dieselTicksPerMb", 20, 1, 1000);
        KEROSENE = b.defineInRange("keroseneTicksPerMb", 20, 1, 1000);
        GASOLINE = b.defineInRange("gasolineTicksPerMb", 20, 1, 1000);
        SPEC = b.build();
    }

    public static boolean isCanister(ItemStack stack) {
        return stack.is(CANISTER.get());
    }

    public static boolean supported(FluidStack fluid) {
        // The full namespaced id must match. An empty stack returns false before any lookup, and a
        // fluid named diesel in another namespace is rejected.
        return !fluid.isEmpty() && switch (BuiltInRegistries.FLUID.getKey(fluid.getFluid()).toString()) {
            case "tfmg:diesel", "tfmg:kerosene", "tfmg:gasoline" -> true;
            default -> false;
        };
    }

    public static int burnTicks(FluidStack fluid) {
        if (!supported(fluid)) return 0;
        // `supported` has already fixed the namespace, so only the path is compared. The default
        // branch is reached only by gasoline.
        return switch (BuiltInRegistries.FLUID.getKey(fluid.getFluid()).getPath()) {
            case "diesel" -> DIESEL.get();
            case "kerosene" -> KEROSENE.get();
            default -> GASOLINE.get();
        };
    }

    public static void register(IEventBus bus) {
        COMPONENTS.register(bus);
        ITEMS.register(bus);
        bus.addListener(AircraftFuel::capabilities);
        bus.addListener(BuildCreativeModeTabContentsEvent.class, e -> {
            if (e.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) e.accept(CANISTER.get());
        });
    }

    private static void capabilities(RegisterCapabilitiesEvent e) {
        // Contents live in the CONTENT component with an 8000 mB capacity. Overriding
        // `canFillFluidType` makes both the canister's own fill and any outside fill reject
        // unsupported fluids.
        e.registerItem(Capabilities.FluidHandler.ITEM, (stack, ctx) -> new FluidHandlerItemStack(CONTENT, stack, CAPACITY) {
            @Override
            public boolean canFillFluidType(FluidStack fluid) {
                return supported(fluid);
            }
        }, CANISTER.get());
    }
}
