// Stand-in for DataFixerUpper's DataFixer.
package com.mojang.datafixers;

public interface DataFixer
{
}
