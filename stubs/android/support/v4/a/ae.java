// Stand-in for the support library's obfuscated class android.support.v4.a.ae, the outer object that
// the first commit's af and ag reach: it holds the View (field b) whose layer they set.
package android.support.v4.a;

import android.view.View;

class ae {
	View b;
}
