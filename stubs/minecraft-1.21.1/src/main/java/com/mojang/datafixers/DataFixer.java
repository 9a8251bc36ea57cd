// Stand-in for DataFixerUpper's DataFixer: only passed along.
package com.mojang.datafixers;

public interface DataFixer
{
}
