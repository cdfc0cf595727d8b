/*
 * Boots a servlet context with MockMvc and an echo controller whose Item parameter carries no
 * annotation. It checks that Item is bound alike from a JSON body and from form parameters, and
 * that a processor used outside the MVC setup throws when asked to resolve an argument.
 */
package com.beldalin.e.core.web.arg;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;

@SpringBootTest
@AutoConfigureMockMvc
class CompositeMethodProcessorTest {

    @SpringBootApplication
    @Import(EchoController.class)
    static class App {
    }

    public static class Item {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @RestController
    public static class EchoController {

        @PostMapping("/echo")
        public String echo(Item item) {
            return item.getName();
        }
    }

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ApplicationContext applicationContext;

    @Test
    void bindsTheSameObjectFromJsonAndFromForm() throws Exception {
        // The JSON body {"name":"a"} must bind name, so the response body is a.
        mockMvc.perform(post("/echo").contentType("application/json;charset=UTF-8").content("{\"name\":\"a\"}"))
                .andExpect(content().string("a"));
        // The form parameter name=a must give the same response.
        mockMvc.perform(post("/echo").param("name", "a")).andExpect(content().string("a"));
    }

    @Test
    void throwsWhenNoResolverComesAfterIt() throws Exception {
        CompositeMethodProcessor processor = new CompositeMethodProcessor();
        // Set by hand because this instance is not a bean, so Spring never configures it.
        processor.setApplicationContext(applicationContext);
        MethodParameter parameter = new MethodParameter(EchoController.class.getMethod("echo", Item.class), 0);
        // Passes null for the model container and for the binder factory; only the request is
        // real, and an IllegalStateException is expected.
        assertThrows(IllegalStateException.class, () -> processor.resolveArgument(parameter, null,
                new ServletWebRequest(new MockHttpServletRequest()), null));
    }
}
