// Stand-in for the Facebook Audience Network SDK class: what ad listeners are handed.
package com.facebook.ads;

public interface Ad {
}
