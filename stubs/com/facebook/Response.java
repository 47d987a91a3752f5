// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt): a Graph request's response,
// of which the project reads nothing.
package com.facebook;

public class Response {
}
