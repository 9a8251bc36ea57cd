// Stand-in for Minecraft 1.6.4's EntityLivingBase.
package net.minecraft.entity;

public abstract class EntityLivingBase
{}
