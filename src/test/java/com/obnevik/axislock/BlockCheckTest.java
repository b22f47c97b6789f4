/*
 * Checks the axis lock by calling BlockCheck's static entry points directly: blockCheck for one
 * position, onClientTick for ending a sequence, and onBlockPlaceAttempt and onBlockBreakAttempt
 * for whole clicks. They share two statics, BlockCheck.firstBlockInSequence and Axislock.config,
 * which every test reads and writes, so the setup rebuilds both before each test. The world comes
 * from GameHost, whose level has a 9 by 9 stone floor at y = 64 around the origin and whose player
 * holds a block item. The last test turns to BlockPlacementCheck, which keeps its own enable flag
 * and sequence start.
 */
package com.obnevik.axislock;

import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;
import host.GameHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlockCheckTest {
    private Minecraft client;
    private Player player;

    /**
     * Both statics outlive a test, so a fresh config with the lock on and an empty sequence keep
     * one test's reference point from deciding the next test's results.
     */
    @BeforeEach
    void world() {
        client = new GameHost("fabric").client;
        player = client.player;
        Axislock.config = new AxislockConfig();
        Axislock.config.general.mod_enabled = true;
        BlockCheck.firstBlockInSequence = null;
    }

    @Test
    void firstBlockBecomesTheReferenceAndEachAxisLocksItsCoordinate() {
        for (Axis axis : Axis.values()) {
            Axislock.config.general.current_axis = axis;
            // Cleared on each pass so the first call records (1, 2, 3) for this axis instead of
            // being compared against the point left by the previous axis.
            BlockCheck.firstBlockInSequence = null;
            assertEquals(PASS, BlockCheck.blockCheck(player, client.level, new BlockPos(1, 2, 3)));
            assertEquals(new BlockPos(1, 2, 3), BlockCheck.firstBlockInSequence);
            // Each position shares only the locked coordinate with (1, 2, 3): for Y, (9, 2, 9)
            // keeps y = 2 and changes x and z, while (0, 0, 0) matches no coordinate and fails on
            // every axis.
            BlockPos on = switch (axis) {
                case X -> new BlockPos(1, 9, 9);
                case Y -> new BlockPos(9, 2, 9);
                case Z -> new BlockPos(9, 9, 3);
            };
            assertEquals(PASS, BlockCheck.blockCheck(player, client.level, on), axis + " on the axis");
            assertEquals(FAIL, BlockCheck.blockCheck(player, client.level, new BlockPos(0, 0, 0)), axis + " off the axis");
        }
    }

    @Test
    void manualPointWinsOverTheSequence() {
        // Relies on the default axis Y: the manual point puts the lock at y = 7, so (4, 7, 4)
        // passes and (4, 5, 4), which matches only the sequence start, fails.
        BlockCheck.firstBlockInSequence = new BlockPos(0, 5, 0);
        Axislock.config.general.manual_reference_point.fromBlockPos(new BlockPos(0, 7, 0));
        assertEquals(PASS, BlockCheck.blockCheck(player, client.level, new BlockPos(4, 7, 4)));
        assertEquals(FAIL, BlockCheck.blockCheck(player, client.level, new BlockPos(4, 5, 4)));
    }

    @Test
    void releasingTheButtonsOfTheModeEndsTheSequence() {
        // With use down and attack up, BOTH and PLACEMENT keep the sequence because the button
        // they watch is held, while BREAKING watches attack and ends it; with neither button down
        // BOTH ends it too.
        BlockPos first = new BlockPos(0, 5, 0);
        client.options.keyUse.setDown(true);
        client.options.keyAttack.setDown(false);
        BlockCheck.firstBlockInSequence = first;
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        BlockCheck.onClientTick(client);
        assertEquals(first, BlockCheck.firstBlockInSequence);
        Axislock.config.general.current_mode = AxislockMode.PLACEMENT;
        BlockCheck.onClientTick(client);
        assertEquals(first, BlockCheck.firstBlockInSequence);
        Axislock.config.general.current_mode = AxislockMode.BREAKING;
        BlockCheck.onClientTick(client);
        assertNull(BlockCheck.firstBlockInSequence);
        BlockCheck.firstBlockInSequence = first;
        client.options.keyUse.setDown(false);
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        BlockCheck.onClientTick(client);
        assertNull(BlockCheck.firstBlockInSequence);
    }

    @Test
    void passCasesAreNeverLocked() {
        // The reference is y = 5 and the default mode is placement, so the clicked floor block at
        // y = 64 is off the axis. Facing UP the new block would go to (0, 65, 0), which is air,
        // and is refused; facing EAST it would go to (1, 64, 0), part of the stone floor, and
        // passes.
        BlockCheck.firstBlockInSequence = new BlockPos(0, 5, 0);
        BlockPos offAxis = new BlockPos(0, 64, 0);
        assertEquals(FAIL, BlockCheck.onBlockPlaceAttempt(player, InteractionHand.MAIN_HAND, offAxis, Direction.UP));
        assertEquals(PASS, BlockCheck.onBlockPlaceAttempt(player, InteractionHand.MAIN_HAND, offAxis, Direction.EAST), "occupied cell");
        assertEquals(PASS, BlockCheck.onBlockBreakAttempt(player, offAxis), "placement mode");
        Axislock.config.general.current_mode = AxislockMode.BREAKING;
        assertEquals(PASS, BlockCheck.onBlockPlaceAttempt(player, InteractionHand.MAIN_HAND, offAxis, Direction.UP), "breaking mode");
        assertEquals(FAIL, BlockCheck.onBlockBreakAttempt(player, offAxis));
        // Each of the next checks returns PASS for its own reason with the rest unchanged: a
        // spectator, the lock switched off, a player whose level is built with false (labelled
        // server side), and a main hand holding a plain Item instead of a block.
        player.spectator = true;
        assertEquals(PASS, BlockCheck.onBlockBreakAttempt(player, offAxis), "spectator");
        player.spectator = false;
        Axislock.config.general.mod_enabled = false;
        assertEquals(PASS, BlockCheck.onBlockBreakAttempt(player, offAxis), "lock off");
        Axislock.config.general.mod_enabled = true;
        assertEquals(PASS, BlockCheck.onBlockBreakAttempt(new Player(new Level(false)), offAxis), "server side");
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item()));
        assertEquals(PASS, BlockCheck.onBlockPlaceAttempt(player, InteractionHand.MAIN_HAND, offAxis, Direction.UP), "not a block");
    }

    @Test
    void olderPlacementCheckPassesOutsideTheWorld() {
        // BlockPlacementCheck has its own checkEnabled and firstBlockInSequence, untouched by the
        // setup, so both are set here; it takes a level and a BlockHitResult and is expected to
        // pass clicks whose target lies above the build height or outside the world border.
        BlockPlacementCheck.checkEnabled = true;
        BlockPlacementCheck.firstBlockInSequence = new BlockPos(0, 5, 0);
        assertEquals(FAIL, BlockPlacementCheck.onBlockPlaceAttempt(player, client.level, InteractionHand.MAIN_HAND, new BlockHitResult(new BlockPos(0, 64, 0), Direction.UP)));
        assertEquals(PASS, BlockPlacementCheck.onBlockPlaceAttempt(player, client.level, InteractionHand.MAIN_HAND, new BlockHitResult(new BlockPos(0, 319, 0), Direction.UP)), "above the build height");
        // Shrinking the border to 100 puts x = 60 outside it; the y of 64 is the same as in the
        // refused click above, so only the border lets this one pass.
        client.level.getWorldBorder().size = 100;
        assertEquals(PASS, BlockPlacementCheck.onBlockPlaceAttempt(player, client.level, InteractionHand.MAIN_HAND, new BlockHitResult(new BlockPos(60, 64, 0), Direction.UP)), "outside the border");
    }
}
