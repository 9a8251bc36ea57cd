/*
 * Adds the BuildCraft gate hook to the ender tank tile by inheriting all of its fluid handling and
 * supplying a trigger list.
 */
package dallelin.endertank.modsupport.bc;

import buildcraft.api.gates.IOverrideDefaultTriggers;
import buildcraft.api.gates.ITrigger;

import java.util.LinkedList;

import dallelin.endertank.TileEntityEnderTank;

public class TileEntityEnderTank_BC extends TileEntityEnderTank implements IOverrideDefaultTriggers
{
	@Override
	public LinkedList getTriggers()
	{
		// A new list is built on each call, holding the six shared BC_Active triggers in the order
		// empty, full, contains, space, under, over.
		LinkedList<ITrigger> triggers = new LinkedList<ITrigger>();
		triggers.add(BC_Active.triggerEmpty);
		triggers.add(BC_Active.triggerFull);
		triggers.add(BC_Active.triggerContains);
		triggers.add(BC_Active.triggerSpace);
		triggers.add(BC_Active.triggerUnder);
		triggers.add(BC_Active.triggerOver);
		return triggers;
	}
}
