/*
 * Three gender values, UNKNOWN, MALE and FEMALE, in that declaration order.
 */
package com.b.a;

public enum Gender
{

    UNKNOWN,

    MALE,

    FEMALE;
}
