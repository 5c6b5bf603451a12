package client;

import base.BaseClient;

/**
 * The client of the service a RemoteCall is sent to.
 */
public class ServiceClient extends BaseClient {
}
