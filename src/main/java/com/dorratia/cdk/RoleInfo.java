/*
 * Holds no data; report receives it alongside an event type.
 */
package com.dorratia.cdk;

public class RoleInfo {
}
