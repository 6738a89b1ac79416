/* Stand-in for the support library's shrunken name of its page change listener: the short callbacks, fed from ViewPager.OnPageChangeListener. */
package android.support.v4.view;

public interface au extends ViewPager.OnPageChangeListener {

	/** onPageSelected */
	void a(int position);

	/** onPageScrolled */
	void a(int position, float offset);

	/** onPageScrollStateChanged */
	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float offset, int offsetPixels) {
		a(position, offset);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
