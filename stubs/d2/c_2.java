// Stand-in for the ad SDK's internal ad view listener. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package d2;

import android.view.View;

public interface c_2 {
    void f();

    void g();

    void p(View view);
}
