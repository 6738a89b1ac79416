/* Stand-in for the support library's shrunken name of its PagerAdapter wrapper: hands the adapter calls the r7 ViewPager makes on to the short names. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class J extends PagerAdapter {

	@Override
	public int getCount() {
		return a();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return b();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(object);
	}

	/** getCount */
	public abstract int a();

	/** getPageTitle */
	public CharSequence b() {
		return null;
	}

	/** instantiateItem */
	public abstract Object a(ViewGroup container, int position);

	/** isViewFromObject */
	public abstract boolean a(View view, Object object);

	/** setPrimaryItem */
	public void a(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	/** destroyItem */
	public abstract void a(Object object);
}
