// Stand-in for Mekanism's LookingAtHelper.
package mekanism.common.integration.lookingat;

public interface LookingAtHelper
{
}
