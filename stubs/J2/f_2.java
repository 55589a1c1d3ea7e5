// Stand-in for Google's data-transport runtime (behind Firebase analytics): the work-scheduler provider.
// Analytics keeps nothing; it holds only the members the code names.
package J2;

public interface f_2 {
    Object get();
}
