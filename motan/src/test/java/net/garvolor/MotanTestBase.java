package net.garvolor;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;

import java.io.IOException;
import java.net.ServerSocket;

import net.garvolor.entity.ORGBase;
import net.garvolor.service.JpaDao;
import net.garvolor.y9.util.Y9Guid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Starts the server once (the context is shared by every test class) on a free Motan port, and gives the
 * tests Motan clients of its services and a way to seed rows.
 */
@SpringBootTest
public abstract class MotanTestBase {
    static final int PORT;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            PORT = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("motan.port", String.valueOf(PORT));
    }

    @Autowired
    protected JpaDao dao;

    /** A fresh tenant id, so that each test sees only its own rows. */
    protected final String tenant = Y9Guid.genGuid();

    protected static <T> T client(Class<T> type) {
        RefererConfig<T> referer = new RefererConfig<>();
        referer.setInterface(type);
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        referer.setProtocol(protocol);
        referer.setDirectUrl("localhost:" + PORT);
        referer.setRequestTimeout(10000);
        return referer.getRef();
    }

    /** Saves an org unit of this test's tenant under parent (null: a root), with dn and guidPath made from it. */
    protected <T extends ORGBase> T unit(T unit, String name, String orgType, ORGBase parent, int tabIndex) {
        unit.setId(Y9Guid.genGuid());
        unit.setTenantID(tenant);
        unit.setName(name);
        unit.setOrgType(orgType);
        unit.setTabIndex(tabIndex);
        unit.setParentID(parent == null ? null : parent.getId());
        unit.setDn((parent == null ? "o=" : "ou=") + name + (parent == null ? "" : "," + parent.getDn()));
        unit.setGuidPath(parent == null ? unit.getId() : parent.getGuidPath() + "," + unit.getId());
        return dao.save(unit);
    }
}
