// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

/** An ad that a listener reports on. */
public interface Ad {
}
