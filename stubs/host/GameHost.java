// Stand-in host: plays the loader (forge, neoforge or fabric) and the game around the mod's entry point,
// driven by the player's actions read from standard input, one a line.
package host;

import com.obnevik.axislock.fabric.client.AxislockFabric;
import com.obnevik.axislock.forge.AxislockForge;
import com.obnevik.axislock.neoforge.client.AxislockNeoForge;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Drives the mod under one loader on a 9x9 stone floor at height 64, reading one action a line and
 * following each action that succeeds with a single tick; unlike the game, time moves only through
 * these ticks, and client tick events reach listeners only under forge.
 */
public class GameHost {
    private static final BlockState STONE = new BlockState("stone");

    public final String loader;
    public final Minecraft client = Minecraft.getInstance();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final AddGuiOverlayLayersEvent.LayeredDraw layers = new AddGuiOverlayLayersEvent.LayeredDraw();

    public GameHost(String loader) {
        this.loader = loader;
        client.level = new Level(true);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                client.level.setBlock(new BlockPos(x, 64, z), STONE);
            }
        }
        client.player = new Player(client.level);
        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new BlockItem()));
        keyMappings.add(client.options.keyUse);
        keyMappings.add(client.options.keyAttack);
    }

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost(args.length > 0 ? args[0] : "forge");
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.act(line.trim());
        }
        host.shutdown();
    }

    /**
     * Starts the mod the way the loader does, in the loader's order.
     */
    public void start() throws Exception {
        switch (loader) {
            case "forge" -> {
                new AxislockForge();
                Class.forName(AxislockForge.ClientGameEvents.class.getName());
                RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent(keyMappings));
                AxislockForge.ClientModEvents.onClientSetup(new net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent());
                AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(layers));
            }
            case "neoforge" -> AxislockNeoForge.onClientSetup(new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent());
            case "fabric" -> new AxislockFabric().onInitializeClient();
            default -> throw new IllegalArgumentException("unknown loader: " + loader + " (forge, neoforge or fabric)");
        }
    }

    public void act(String line) {
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "key" -> {
                    setKey(w[1], true);
                    setKey(w[1], false);
                }
                case "down", "up" -> setKey(w[1], w[0].equals("down"));
                case "look" -> client.hitResult = new BlockHitResult(pos(w, 1), Direction.UP);
                case "hold" -> client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(w[1].equals("block") ? new BlockItem() : new Item()));
                case "use" -> System.out.println(use(pos(w, 1), Direction.valueOf(w[4].toUpperCase())));
                case "attack" -> System.out.println(attack(pos(w, 1)));
                case "release" -> {
                    client.options.keyUse.setDown(false);
                    client.options.keyAttack.setDown(false);
                }
                case "wait" -> {
                    for (int i = 1; i < Integer.parseInt(w[1]); i++) tick();
                }
                case "hud" -> renderHud().forEach(System.out::println);
                case "screen" -> System.out.println(openConfigScreen());
                default -> {
                    System.out.println("unknown action: " + line);
                    return;
                }
            }
        } catch (RuntimeException e) {
            System.out.println("cannot do \"" + line + "\": " + e);
            return;
        }
        tick();
    }

    private void setKey(String name, boolean down) {
        keyMappings.stream().filter(k -> k.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key mapping named " + name)).setDown(down);
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    public void tick() {
        client.player.tickCount++;
        if (loader.equals("forge")) TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    /**
     * Right-clicks a block face with the use button down: placed, cancelled or nothing placed.
     */
    public String use(BlockPos pos, Direction face) {
        client.options.keyUse.setDown(true);
        boolean cancelled = switch (loader) {
            case "forge" -> net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock.BUS.post(
                    new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(client.player, InteractionHand.MAIN_HAND, pos, face));
            case "neoforge" -> NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(client.player, InteractionHand.MAIN_HAND, pos, face)).isCanceled();
            default -> false;
        };
        BlockPos target = pos.relative(face);
        if (cancelled) return "cancelled";
        if (!(client.player.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof BlockItem)
                || !client.level.getBlockState(target).isAir()) return "nothing placed";
        // Always sets stone, whatever block item is held, unlike the game, which places that
        // item's block.
        client.level.setBlock(target, STONE);
        return "placed at " + target.toShortString();
    }

    /**
     * Left-clicks a block with the attack button down: broken, cancelled or nothing broken.
     */
    public String attack(BlockPos pos) {
        client.options.keyAttack.setDown(true);
        // Every attack reports face UP to the loader, unlike the game, which passes the face that
        // was hit.
        boolean cancelled = switch (loader) {
            case "forge" -> net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock.BUS.post(
                    new net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(client.player, pos, Direction.UP));
            case "neoforge" -> NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(client.player, pos, Direction.UP)).isCanceled();
            default -> false;
        };
        if (cancelled) return "cancelled";
        if (client.level.getBlockState(pos).isAir()) return "nothing broken";
        client.level.setBlock(pos, BlockState.AIR);
        return "broken at " + pos.toShortString();
    }

    /**
     * Only layers added through Forge's overlay event are drawn, so under neoforge or fabric this
     * returns an empty list; those loaders' own HUD registration is never run here.
     */
    public List<String> renderHud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        layers.render(graphics, new DeltaTracker());
        return graphics.drawn;
    }

    public String openConfigScreen() {
        Screen parent = new Screen();
        Screen screen = ModLoadingContext.get().getExtensionPoint(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException("no config screen registered"))
                .createScreen(client, parent);
        return screen instanceof AutoConfig.ConfigScreen config
                ? "config screen for " + config.configClass.getSimpleName() + (config.parent == parent ? ", parent kept" : ", parent lost")
                : "screen " + screen;
    }

    public void shutdown() {
        // Only forge hears of shutdown; the other loaders get no shutdown event from this host.
        if (loader.equals("forge")) GameShuttingDownEvent.BUS.post(new GameShuttingDownEvent());
        System.out.println("shut down");
    }
}
