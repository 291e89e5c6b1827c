/*
 * Runs a fixed startup sequence: after Exist.started(), it calls init() on four
 * service-initializer classes, one after another.
 */
package com.prirofen.lib.router.generated;

import com.prirofen.lib.router.generated.service.ServiceInit_4d2de48076f321dd05136f535c24a614;
import com.prirofen.lib.router.generated.service.ServiceInit_5dd61b0a72ee5e357d53c2fc4c038c10;
import com.prirofen.lib.router.generated.service.ServiceInit_bcf69f151e4aef1c8ca8dc8b68534c72;
import com.prirofen.lib.router.generated.service.ServiceInit_de40dd05b62655fca6cadaa82f6f5e46;

import pnf.this_.object.does.not.Exist;

public class ServiceLoaderInit {
    public static void init() {
        Exist.started();
        // Each initializer runs once per init() call, in exactly this order.
        ServiceInit_4d2de48076f321dd05136f535c24a614.init();
        ServiceInit_de40dd05b62655fca6cadaa82f6f5e46.init();
        ServiceInit_bcf69f151e4aef1c8ca8dc8b68534c72.init();
        ServiceInit_5dd61b0a72ee5e357d53c2fc4c038c10.init();
    }
}
