package unnamed;

/** The application protocols ProtocolHelper.parseProtocol names (ALPN ids and their older forms). */
public enum HttpProtocol {
    HTTP_1_0,
    HTTP_1_1,
    SPDY_3,
    HTTP_2,
    H2_PRIOR_KNOWLEDGE,
    QUIC,
    HTTP_3
}
