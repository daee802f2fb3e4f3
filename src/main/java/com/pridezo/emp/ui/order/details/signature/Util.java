/*
 * Int constants for the dp and px unit types, 1 and 2.
 */
package com.pridezo.emp.ui.order.details.signature;

interface Util {
  // dp
  int TYPE_DP = 1;
  // px
  int TYPE_PX = 2;
}
