/*
 * Stand-in for TakePhoto's TResult: the outcome of a capture (this app reads nothing of it).
 */
package com.jph.takephoto.model;

public class TResult {
}
