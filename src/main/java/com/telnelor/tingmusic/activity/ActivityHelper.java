/*
 * An empty final class with no fields or methods.
 */
package com.telnelor.tingmusic.activity;

public final class ActivityHelper {
}
