/* Stand-in for the support library's shrunken name of a small fixed-size object pool: the slots (a) and how many are in use (b). */
package android.support.v4.c;

public class m<T> {
	/** 池中的对象 */
	public Object[] a;
	/** 已用数量 */
	public int b;

	public m() {
		a = new Object[12];
	}
}
