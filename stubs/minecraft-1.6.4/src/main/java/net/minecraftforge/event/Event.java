// Stand-in for Forge 9.10's Event.
package net.minecraftforge.event;

public class Event
{}
