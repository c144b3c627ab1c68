/*
 * Declares an empty public class with no fields or methods.
 */
package com.sina.weibo;

public class AccessTokenKeeper
{
}
