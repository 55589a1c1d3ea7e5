// Stand-in for Google's data-transport runtime (behind Firebase analytics): the event store.
// Analytics keeps nothing; it holds only the members the code names.
package T1;

public class d_2 {
}
