/*
 * Holds no data; pay only forwards it to toPay, and ChannelTest passes null.
 */
package com.dorratia.cdk;

public class PayOrder {
}
