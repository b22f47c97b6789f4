package com.obnevik.axislock;

import com.obnevik.axislock.enums.AxislockMode;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;

public class BlockCheck {
    // Stores the block pos of the block that the player first clicked on in a sequence of multiple blocks when manual reference point is disabled
    public static BlockPos firstBlockInSequence = null;

    /**
     * Ends the current sequence when the buttons that matter for the current mode are released, so
     * the next click starts a new sequence. In BOTH mode, both buttons must be up.
     */
    public static void onClientTick(Minecraft client) {
        if (client.player == null || client.level == null) {
            return;
        }

        // End the current sequence once the relevant mouse button is released
        switch (Axislock.config.general.current_mode) {
            case PLACEMENT -> {
                // If the right click button is released
                if (!client.options.keyUse.isDown()) {
                    firstBlockInSequence = null;
                }
            }

            case BREAKING -> {
                // If the left click button is released
                if (!client.options.keyAttack.isDown()) {
                    firstBlockInSequence = null;
                }
            }

            case BOTH -> {
                // If both buttons are released
                if (!client.options.keyUse.isDown() && !client.options.keyAttack.isDown()) {
                    firstBlockInSequence = null;
                }
            }
        }

    }

    // Event for detecting when a player is attempting to break a block. Checks if the player is breaking in the correct axis.
    public static InteractionResult onBlockBreakAttempt(Player player, BlockPos blockPos) {
        if (Axislock.config.general.current_mode == AxislockMode.PLACEMENT) {
            return InteractionResult.PASS;
        }
        return blockCheck(player, player.level(), blockPos);
    }

    // Event for detecting when a player is attempting to place a block. Checks if the player is placing in the correct axis.
    public static InteractionResult onBlockPlaceAttempt(Player player, InteractionHand hand, BlockPos placedAgainstBlockPos, Direction direction) {
        if (Axislock.config.general.current_mode == AxislockMode.BREAKING) {
            return InteractionResult.PASS;
        }
        // Only placing a block item is checked; using any other item passes.
        if (!(player.getItemInHand(hand).getItem() instanceof BlockItem)) return InteractionResult.PASS;
        // The check runs only when the cell next to the clicked face is air. That cell is the
        // position being tested.
        if (!player.level().getBlockState(placedAgainstBlockPos.relative(direction)).isAir()) {
            return InteractionResult.PASS;
        }
        return blockCheck(player, player.level(), placedAgainstBlockPos.relative(direction));
    }

    /**
     * Passes on the server, while the mod is disabled, and for spectators. A manual reference
     * point always takes priority over the first block of the sequence.
     */
    public static InteractionResult blockCheck(Player player, Level world, BlockPos targetBlockPos) {
        if (!world.isClientSide() || !Axislock.config.general.mod_enabled || player.isSpectator()) {
            return InteractionResult.PASS;
        }
        // Use the manual reference point if set, otherwise the first block of the current sequence
        BlockPos referencePosForCheck;
        if (Axislock.config.general.manual_reference_point.toBlockPos() != null) {
            referencePosForCheck = Axislock.config.general.manual_reference_point.toBlockPos();
        } else {
            // With no manual point, the first block of a sequence always passes and becomes the
            // reference for the blocks that follow.
            if (firstBlockInSequence == null) {
                firstBlockInSequence = targetBlockPos;
                return InteractionResult.PASS;
            }

            referencePosForCheck = firstBlockInSequence;
        }

        // Check if the target lies on the locked axis of the reference block
        boolean axisMatches = switch (Axislock.config.general.current_axis) {
            case X -> targetBlockPos.getX() == referencePosForCheck.getX();
            case Y -> targetBlockPos.getY() == referencePosForCheck.getY();
            case Z -> targetBlockPos.getZ() == referencePosForCheck.getZ();
        };

        // FAIL blocks the action; PASS lets other handlers decide.
        return axisMatches ? InteractionResult.PASS : InteractionResult.FAIL;
    }
}
