// Part of the plain ATAdInfo stand-in: the adapter under "mBaseAdapter", with the network's ad in
// field "b". For tests and the example only.
package com.anythink.core.api;

class RewardAdapter {
    Object b;
}
