// Stand-in for Forge 9.10's Event: the base of every event posted on the bus.
package net.minecraftforge.event;

public class Event
{}
