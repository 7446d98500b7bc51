/*
 * Stand-in for a map SDK result record that a qf loader receives.
 */
package com.tencent.mapsdk.internal;

public class qg {
}
