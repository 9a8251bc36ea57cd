// Stand-in for DataFixerUpper's Type.
package com.mojang.datafixers.types;

public abstract class Type<A>
{
}
