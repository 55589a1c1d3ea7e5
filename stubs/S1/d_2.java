// Stand-in for Google's data-transport runtime (behind Firebase analytics): the work scheduler.
// Analytics keeps nothing; it holds only the members the code names.
package S1;

public class d_2 {
}
