// Stand-in for Jade's Accessor.
package snownee.jade.api;

public interface Accessor<T>
{
}
