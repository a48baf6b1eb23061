// Stand-in for Glide's R8-renamed request manager; nothing calls a member of it.
package com.bumptech.glide;

public class g {
}
