package snowflake

import (
	"io"
	"log"
	"os"

	"gitlab.torproject.org/tpo/anti-censorship/pluggable-transports/goptlib"
	sf "gitlab.torproject.org/tpo/anti-censorship/pluggable-transports/snowflake/v2/client/lib"
)

const socksAddr = "127.0.0.1:9067"

type SnowflakeClient struct {
	config   sf.ClientConfig
	listener *pt.SocksListener
}

func NewClient(brokerUrl, stunUrl, turnUrl, turnAuthKey, ampCache, snowflakeLogFile string) (*SnowflakeClient, error) {
	f, err := os.OpenFile(snowflakeLogFile, os.O_CREATE|os.O_APPEND|os.O_WRONLY, 0600)
	if err != nil {
		return nil, err
	}
	log.SetOutput(f)
	return &SnowflakeClient{sf.ClientConfig{BrokerURL: brokerUrl, AmpCacheURL: ampCache, ICEAddresses: []string{stunUrl, turnUrl}}, nil}, nil
}

func (c *SnowflakeClient) IsRunning() bool { return c.listener != nil }

func (c *SnowflakeClient) Start() error {
	if c.config.BrokerURL == "" {
		return os.ErrInvalid
	}
	transport, err := sf.NewSnowflakeClient(c.config)
	if err != nil {
		return err
	}
	ln, err := pt.ListenSocks("tcp", socksAddr)
	if err != nil {
		return err
	}
	c.listener = ln
	go serve(ln, transport)
	return nil
}

func serve(ln *pt.SocksListener, transport *sf.Transport) {
	conn, err := ln.AcceptSocks()
	if err != nil {
		return
	}
	go serve(ln, transport)
	defer conn.Close()
	remote, err := transport.Dial()
	if err != nil {
		log.Print(err)
		return
	}
	conn.Grant(nil)
	go func() { io.Copy(remote, conn); remote.Close() }()
	io.Copy(conn, remote)
}

func (c *SnowflakeClient) Stop() {
	if c.listener != nil {
		c.listener.Close()
		c.listener = nil
	}
}
