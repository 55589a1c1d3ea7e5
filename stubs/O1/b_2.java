// Stand-in for Google's data-transport runtime (behind Firebase analytics): a factory of the dependency graph.
// Analytics keeps nothing; it holds only the members the code names.
package O1;

public interface b_2 extends V3.a_2 {
}
