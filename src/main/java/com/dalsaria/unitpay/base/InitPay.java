/*
 * Abstract type joining IJumpInit and IJumpStrategyName; implementers must supply both methods.
 */
package com.dalsaria.unitpay.base;

public abstract class InitPay implements IJumpInit, IJumpStrategyName {

}
