/*
 * Runs a web application that plays the caller of the three modules. It supplies the session user
 * from a request header and data strategies from a fixed map. It exposes an order query built with
 * the permission QL and an endpoint that hands out sequence numbers.
 */
package com.beldalin.e.example;

import com.beldalin.e.basic.data.service.SequenceService;
import com.beldalin.e.common.vo.ResultData;
import com.beldalin.e.common.vo.SessionUser;
import com.beldalin.e.core.api.UserBaseService;
import com.beldalin.e.data.permission.annotation.DataPermission;
import com.beldalin.e.data.permission.api.DataStrategyService;
import com.beldalin.e.data.permission.data.DefaultDataPermissionQueryParam;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用:扮演调用方,提供会话用户与数据策略,并使用三个模块
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * 数据策略:唯一标识 -> 用户id -> QL片段
     */
    private static final Map<String, Map<String, List<String>>> STRATEGIES = Collections.singletonMap("order",
            Collections.singletonMap("alice", Arrays.asList("dept_id = 10", "owner = 'alice'")));

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * 会话用户:请求头user中的id,没有该头时为null
     */
    @Bean
    public UserBaseService userBaseService(HttpServletRequest request) {
        // The injected request resolves to the current request at each call, so this lambda only
        // works while a request is being handled; without a user header the session user is null.
        return () -> {
            String id = request.getHeader("user");
            if (id == null) {
                return null;
            }
            SessionUser sessionUser = new SessionUser();
            sessionUser.setId(id);
            return sessionUser;
        };
    }

    @Bean
    public DataStrategyService dataStrategyService() {
        return param -> {
            ResultData<List<String>> resultData = new ResultData<List<String>>();
            // An unknown key or user leaves data null; for example, key order with user alice
            // gives the two fragments, while user bob gives null.
            resultData.setData(STRATEGIES.getOrDefault(param.getUniqueKey(), Collections.emptyMap()).get(param.getUserId()));
            return resultData;
        };
    }

    @RestController
    public static class ExampleController {

        @Autowired
        SequenceService sequenceService;

        @PostMapping("/orders")
        @DataPermission(uniqueKey = "order")
        public String orders(DefaultDataPermissionQueryParam param) {
            // The QL is appended after where 1=1, so it must begin with its own connector, as the
            // " and ..." fragments that DataPermissionTest expects do.
            return "select * from orders where 1=1" + param.permissionQL();
        }

        @GetMapping("/sequence")
        public long sequence(@RequestParam(required = false) String elementId) {
            // A missing elementId uses the global counter; any given value, even an empty string,
            // gets its own counter.
            return elementId == null ? sequenceService.getNextSequenceNum() : sequenceService.getNextSequenceNum(elementId);
        }
    }
}
