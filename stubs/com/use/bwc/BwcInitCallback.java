/*
 * Stand-in for the operator module's callback: the operator type, "0" for none.
 */
package com.use.bwc;

public interface BwcInitCallback {
	void initOperator(String type);
}
