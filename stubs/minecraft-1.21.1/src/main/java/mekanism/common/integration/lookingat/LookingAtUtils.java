// Stand-in for Mekanism's LookingAtUtils.
package mekanism.common.integration.lookingat;

public class LookingAtUtils
{
}
