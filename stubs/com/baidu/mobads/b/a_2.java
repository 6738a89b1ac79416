/* Replacement of the Baidu ad SDK's constants used by its update path (c). */
package com.baidu.mobads.b;

final class a_2 {
	// 更新地址中本SDK的名字段
	static final String g = "mobads";
}
