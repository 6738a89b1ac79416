/*
 * An empty final class with no members.
 */
package com.telnelor.ads;

public final class AdUtils {
}
