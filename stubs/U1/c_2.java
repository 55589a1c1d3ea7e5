// Stand-in for Google's data-transport runtime (behind Firebase analytics): the synchronization guard.
// Analytics keeps nothing; it holds only the members the code names.
package U1;

public class c_2 {
}
