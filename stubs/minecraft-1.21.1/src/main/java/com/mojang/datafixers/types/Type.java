// Stand-in for DataFixerUpper's Type: only passed along (null).
package com.mojang.datafixers.types;

public abstract class Type<A>
{
}
