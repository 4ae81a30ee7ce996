/*
 * Diamond-tier hoe that turns grass, dirt or dirt path into farmland and pays mana for each use.
 * In area mode it also tills further blocks chosen by ToolTargets.
 */
package com.velviren.runicforge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class RunicHoe extends Item {
    public RunicHoe() { super(RunicForge.props("runic_hoe").hoe(ToolMaterial.DIAMOND, -3.0f, 0)); }
    public InteractionResult useOn(UseOnContext c) {
        // The client only predicts success for a tillable target so the swing shows; mana, area
        // mode and block changes all happen on the server. Area mode costs Mana.cost(p,
        // "runic_hoe", 10), and single tilling costs 1.
        Player p=c.getPlayer(); if(p==null) return InteractionResult.PASS; Level l=c.getLevel(); if(l.isClientSide()) return c.getClickedFace()!=Direction.DOWN&&tillable(l,c.getClickedPos())?InteractionResult.SUCCESS:InteractionResult.PASS; BlockPos origin=c.getClickedPos(); boolean area=Mana.toggle(p,"tool_mode"); int cost=area?Mana.cost(p,"runic_hoe",10):1; if(c.getClickedFace()==Direction.DOWN||!tillable(l,origin))return InteractionResult.PASS;
        // Flag 3 updates neighbours and sends the change to clients. The origin is skipped in the
        // area loop because it is already tilled; if select returns the origin and eight others,
        // xp ends at 9.
        if(!Mana.spend(p,cost)){Mana.empty(p);return InteractionResult.FAIL;} l.setBlock(origin,Blocks.FARMLAND.defaultBlockState(),3); l.playSound(null,origin,SoundEvents.HOE_TILL.value(),SoundSource.BLOCKS,1,1); l.gameEvent(GameEvent.BLOCK_CHANGE,origin,GameEvent.Context.of(p,Blocks.FARMLAND.defaultBlockState()));int xp=1; if(area&&l instanceof ServerLevel s) for(BlockPos b:ToolTargets.select(s,p,c.getItemInHand(),origin,c.getClickedFace(),true,9)) if(!b.equals(origin)){l.setBlock(b,Blocks.FARMLAND.defaultBlockState(),3);xp++;} Mana.xp(p,"runic_hoe",xp);return InteractionResult.SUCCESS_SERVER; }
    /**
     * Requires an empty block above; other soils are not tilled.
     */
    public static boolean tillable(Level l, BlockPos b){BlockState s=l.getBlockState(b);return l.isEmptyBlock(b.above())&&(s.is(Blocks.GRASS_BLOCK)||s.is(Blocks.DIRT)||s.is(Blocks.DIRT_PATH));}
}
