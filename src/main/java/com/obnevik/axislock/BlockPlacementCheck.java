/*
 * Restricts client-side block placement to a single plane. While enabled, a block-item placement
 * is checked against a reference position, and any target cell whose coordinate on the selected
 * axis differs from it is rejected. The reference is the manual point when set, otherwise the
 * first target cell stored in the sequence field. The static fields are read on every call, so
 * changes take effect on the next attempt.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.enums.Axis;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlacementCheck {
    public static boolean checkEnabled = false;
    public static Axis currentSelectedAxis = Axis.Y;

    public static BlockPos manualReferencePoint = null;
    public static BlockPos firstBlockInSequence = null;

    public static InteractionResult onBlockPlaceAttempt(Player player,Level world,InteractionHand hand,BlockHitResult hitResult) {
        if (!world.isClientSide() || !checkEnabled || player.isSpectator()) {
            return InteractionResult.PASS;
        }

        ItemStack stackInHand = player.getItemInHand(hand);
        if (!(stackInHand.getItem() instanceof BlockItem)) {
            return InteractionResult.PASS;
        }

        // The target cell is the clicked block's neighbour on the clicked face; clicking the top
        // of (0,64,0) gives (0,65,0).
        BlockPos potentialPlacePos = hitResult.getBlockPos().relative(hitResult.getDirection());

        // Occupied, out-of-height or outside-border cells pass unchecked and never become the
        // sequence start.
        if (!world.getBlockState(potentialPlacePos).isAir() || !world.isInWorldBounds(potentialPlacePos)) {
            return InteractionResult.PASS;
        }
        if (!world.getWorldBorder().isWithinBounds(potentialPlacePos)) {
            return InteractionResult.PASS;
        }

        BlockPos referencePosForCheck;
        if (BlockPlacementCheck.manualReferencePoint != null) {
            referencePosForCheck = BlockPlacementCheck.manualReferencePoint;
        } else {
            // Without a manual reference, the first placed block becomes the reference
            if (BlockPlacementCheck.firstBlockInSequence == null) {
                BlockPlacementCheck.firstBlockInSequence = potentialPlacePos;
                return InteractionResult.PASS;
            }
            referencePosForCheck = BlockPlacementCheck.firstBlockInSequence;
        }

        // Only one coordinate is compared; with axis Y and reference y=64, the (0,65,0) target
        // fails.
        boolean allowPlacement = switch (BlockPlacementCheck.currentSelectedAxis) {
            case X -> potentialPlacePos.getX() == referencePosForCheck.getX();
            case Y -> potentialPlacePos.getY() == referencePosForCheck.getY();
            case Z -> potentialPlacePos.getZ() == referencePosForCheck.getZ();
        };
        return allowPlacement ? InteractionResult.PASS : InteractionResult.FAIL;
    }
}
