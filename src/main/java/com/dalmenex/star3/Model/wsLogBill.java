/*
 * Empty reply type for API.LogBill, so no reply fields are read.
 */
package com.dalmenex.star3.Model;

public class wsLogBill {
}
