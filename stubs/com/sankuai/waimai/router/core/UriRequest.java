// Stand-in for WMRouter (com.sankuai.waimai.router), which no registry serves: the request type its fragment start action takes.
package com.sankuai.waimai.router.core;

public class UriRequest {
}
